/*
 * A one-shot global-layout listener that runs the given dispatcher's task after the view's next
 * layout pass.
 */
package app.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch4.TaskDispatcher;
import app.function.ZeroArgFunction;

public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
   public GlobalLayoutCallback(View view, TaskDispatcher listener) {
      this.view = view;
      this.listener = listener;
   }

   @Override
   public final void onGlobalLayout() {
      // The listener removes itself before running the task, so the task runs once even if it
      // triggers another layout.
      this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      this.listener.invoke();
   }

   public final TaskDispatcher listener;
   public final View view;
}
