package fr.pcsoft.wdjava.framework.ihm;

/**
 * Base des fenêtres d'application (WDFenetre) et de widget (WDFenetreWidget).
 */
public abstract class BaseFenetre extends WDFenetreBase
{
	public abstract boolean isFenetreCree();

	public abstract String getTitreFenetre();
}
