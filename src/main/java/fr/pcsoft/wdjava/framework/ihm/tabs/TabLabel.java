/*
 * TextView for one tab in a TabScrollView, whose owning container supplies the background image,
 * icon position and the width cap used during measuring. An icon can sit on any side of the text,
 * and when the text is blank the top icon is drawn centred in the whole tab.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.attribute.IStyle;
import fr.pcsoft.wdjava.framework.ihm.laf.color.ColorSpec;
import fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.util.StringUtils;

final class TabLabel extends TextView {
    final TabScrollView tabBar;

    public TabLabel(TabScrollView bar, Context context) {
        super(context);
        this.tabBar = bar;

        setGravity(Gravity.CENTER);

        String backgroundImage = bar.controller.getBackgroundImage();
        if (!StringUtils.isEmpty(backgroundImage)) {
            setBackgroundDrawable(DrawableLoader.loadDrawable(backgroundImage));
        }

        setPadding(DisplayUtils.scaleToDpi(5), 0, DisplayUtils.scaleToDpi(5), 0);
    }

    /**
     * Icon bottom, left and right each take their own side; any other icon position, including
     * top, falls to the top slot, which onDraw centres when the label is blank.
     */
    final void setIconDrawable(Drawable drawable) {
        switch (this.tabBar.controller.getIconPosition()) {
            case TabContainer.FLAG_POSITION_ICON_BOTTOM:
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                break;
            case TabContainer.FLAG_POSITION_ICON_LEFT:
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case TabContainer.FLAG_POSITION_ICON_RIGHT:
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            default:
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                return;
        }
    }

    /**
     * Uses slot 2 of the style as a ColorSpec for the text colour and slot 4 as an IStyle applied
     * to the label.
     */
    final void applyStyle(LafStyle style) {
        ColorSpec color = (ColorSpec) style.getValue(2, false);
        setTextColor(color.getColor());
        final IStyle text = (IStyle) style.getValue(4, true);
        text._applyProperty(this);
    }

    /**
     * When the text is blank, the top icon's bounds are zeroed so super.onDraw leaves it out, and
     * it is then drawn centred in the whole view. Example: a 100x60 tab with a 24x24 icon draws it
     * at (38, 18, 62, 42). A blank label with no top icon skips super.onDraw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getText().toString().trim().equals("")) {
            Drawable icon = getCompoundDrawables()[1];
            if (icon != null) {
                icon.setBounds(0, 0, 0, 0);
                super.onDraw(canvas);
                int paddingLeft = icon.getIntrinsicWidth();
                int paddingTop = icon.getIntrinsicHeight();
                int left = (getWidth() - paddingLeft) / 2;
                int top = (getHeight() - paddingTop) / 2;
                icon.setBounds(left, top, paddingLeft + left, paddingTop + top);
                icon.draw(canvas);
                return;
            }
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * Measures normally, then re-measures at exactly centerWidth when that is positive and
     * exceeded. Example: with centerWidth 120, a label measured at 150 becomes 120, while one at
     * 90 is kept.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.tabBar.centerWidth > 0 && getMeasuredWidth() > this.tabBar.centerWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(this.tabBar.centerWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
