/*
 * Runnable that maps a touch action code, fixed at construction, to an appelPCode call on the
 * widget; any action not listed in the switch does nothing.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.MotionEvent;

class ActionDispatchRunnable implements Runnable {

		final int action;

		final BaseChampWidget widget;

		ActionDispatchRunnable(final BaseChampWidget pWidget,
				final int pAction) {
			widget = pWidget;
			action = pAction;
		}

		@Override
		public void run() {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				widget.appelPCode(1102);
				break;
			case MotionEvent.ACTION_UP:
				widget.appelPCode(1105);
				break;
			// Move events reach the widget only when avecPCodeDeplacement is set.
			case MotionEvent.ACTION_MOVE:
				if (widget.avecPCodeDeplacement) {
					widget.appelPCode(1111);
				}
				break;
			// Secondary pointers reuse the same codes as the first down and up, but only when
			// isPCodeMultitouch reports true.
			case MotionEvent.ACTION_POINTER_DOWN:
				if (widget.isPCodeMultitouch()) {
					widget.appelPCode(1102);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (widget.isPCodeMultitouch()) {
					widget.appelPCode(1105);
				}
				break;
			}
		}
	}
