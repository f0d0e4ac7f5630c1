package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ImagePainter;

public interface DrawingOperations
{
	int getWidth();

	void drawPixel(int x, int y, int color);

	void drawLine(int x1, int y1, int x2, int y2);

	void drawRectangle(int x, int y, int w, int h, int x1, int y1);

	void drawRoundRectangle(int x, int y, int w, int h, int aux, int x1, int y1);

	void drawPie(int x, int y, int w, int h, int x0, int y0, int x1, int y1, int aux, int x2, int y2);

	void drawText(int x, int y, String text, int len, boolean centered);

	void drawPolyline(int x, int[] data, int aux, int len);

	void drawImage(String path, int x, int y, int aux);

	void setAntialiasing(boolean enabled);

	boolean drawBitmapScaled(ImagePainter bitmap, double scale);

	boolean drawBitmapRegion(ImagePainter bitmap, int x, int y, int w, int h);

	void clear();

	void fillRectangle(int x, int y, int w, int h);

	void fillEllipse(int x, int y, int w, int h, int x0, int y0);

	void setFilled(boolean filled);

	boolean drawBitmap(ImagePainter bitmap, int x, int y, int w, int h);

	boolean isPixelColored(int x, int y, int channel);

	int getHeight();

	void fillRoundRectangle(int x, int y, int w, int h);

	void fillPolygon(int x0, int y0, int x1, int y1, int x2, int y2);

	void setDashed(boolean dashed);

	boolean isVisible();

	boolean isTransparent();

	RenderTarget getPaint();
}
