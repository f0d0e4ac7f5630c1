package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

/**
 * <code>FileFilter</code> permettant de sélectionner uniquement les dossiers
 * d'un emplacement
 * 
 */
final class DirectoryOnlyFilter implements FileFilter
{
  @Override
  public boolean accept(File pathname)
  {
    return pathname.isDirectory();
  }
}
