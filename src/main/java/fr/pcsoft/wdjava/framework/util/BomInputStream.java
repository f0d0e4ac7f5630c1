package fr.pcsoft.wdjava.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Lecteur de Stream qui détecte automatiquement le BOM d'un fichier texte
 * 
 */
public class BomInputStream extends InputStream
{
  /**
   * Encodage du fichier détecté (ou null, si pas de BOM présent)
   */
  private final TextEncoding encoding;

  /**
   * Le BOM a-t-il été consommé ?
   */
  private boolean bomSkipped = false;

  /**
   * Le Stream traité en interne
   */
  private final PushbackInputStream stream;

  /**
   * Construit un lecteur, qui va déterminer automatiquement si un BOM est
   * présent au début du flux
   * 
   * @param source
   *          Le stream à lire
   * @throws IOException
   *           Si une erreur de lecture se produit
   */
  public BomInputStream(InputStream source) throws NullPointerException, IOException
  {
    stream = new PushbackInputStream(source, TextEncoding.getMaxLength());

    //
    // Recherche un BOM au début du flux, selon le nombre d'octets lus
    //
    TextEncoding textEncoding = null;
    byte[] header = new byte[TextEncoding.getMaxLength()];
    int headerLen = stream.read(header);
    switch (headerLen)
    {
      case 2:
        if (TextEncoding.UTF_16_LE.startsWith(header))
          textEncoding = TextEncoding.UTF_16_LE;
        else if (TextEncoding.UTF_16_BE.startsWith(header))
          textEncoding = TextEncoding.UTF_16_BE;
        break;

      case 3:
        if (TextEncoding.UTF_8.startsWith(header))
          textEncoding = TextEncoding.UTF_8;
        else if (TextEncoding.UTF_16_LE.startsWith(header))
          textEncoding = TextEncoding.UTF_16_LE;
        else if (TextEncoding.UTF_16_BE.startsWith(header))
          textEncoding = TextEncoding.UTF_16_BE;
        break;

      case 4:
      {
        if (TextEncoding.UTF_32_LE.startsWith(header))
          textEncoding = TextEncoding.UTF_32_LE;
        else if (TextEncoding.UTF_32_BE.startsWith(header))
          textEncoding = TextEncoding.UTF_32_BE;
        else if (TextEncoding.UTF_8.startsWith(header))
          textEncoding = TextEncoding.UTF_8;
        else if (TextEncoding.UTF_16_LE.startsWith(header))
          textEncoding = TextEncoding.UTF_16_LE;
        else if (TextEncoding.UTF_16_BE.startsWith(header))
          textEncoding = TextEncoding.UTF_16_BE;
        break;
      }

      default:
        // Aucun BOM recherché
        break;
    }

    // Contient l'encodage detecté, si BOM sinon null
    encoding = textEncoding;

    //
    // Replace tous les bytes lus dans le stream, pour pouvoir être relus
    // (le BOM n'est retiré que par skipBom)
    //
    if (headerLen > 0)
    {
      stream.unread(header, 0, headerLen);
    }
  }

  /**
   * Retourne l'encodage détecté du stream, si un BOM a été détecté en début de
   * stream. Sinon <code>null</code>
   * 
   * @return L'encodage du stream
   */
  public final TextEncoding getEncoding()
  {
    return encoding;
  }

  @Override
  public int available() throws IOException
  {
    return stream.available();
  }

  /**
   * Si le BOM a été détecté et n'a pas encore été supprimé, consomme le flux du
   * stream pour retirer le BOM du début
   * 
   * @return Ce stream
   * @throws IOException
   *           Si une erreur se produit lors de la modification de l'index du
   *           stream d'origine
   */
  public final BomInputStream skipBom() throws IOException
  {
    if (!bomSkipped && encoding != null)
    {
      // Seul le BOM doit être consommé, et celui ci existe et n'a pas encore été
      // consommé
      stream.skip(encoding.length());
      bomSkipped = true;
    }

    return this;
  }

  // //////////////////////////////////////////////////
  // Décoration des méthodes du InputStream
  // //////////////////////////////////////////////////

  @Override
  public void close() throws IOException
  {
    stream.close();
  }

  @Override
  public synchronized void mark(int readlimit)
  {
    stream.mark(readlimit);
  }

  @Override
  public boolean markSupported()
  {
    return stream.markSupported();
  }

  @Override
  public int read() throws IOException
  {
    return stream.read();
  }

  @Override
  public int read(byte[] b) throws IOException, NullPointerException
  {
    return stream.read(b, 0, b.length);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException, NullPointerException
  {
    return stream.read(b, off, len);
  }

  @Override
  public synchronized void reset() throws IOException
  {
    stream.reset();
  }

  @Override
  public long skip(long n) throws IOException
  {
    return stream.skip(n);
  }
}
