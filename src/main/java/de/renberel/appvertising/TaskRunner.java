package de.renberel.appvertising;

/**
 * Runs one of the view's tasks: 1 redraws the view (posted to the UI thread), 2 opens the app in the store
 * (on its own thread).
 */
class TaskRunner implements Runnable {

	private final AppView view;
	private final int task;

	TaskRunner(AppView view, int task) {
		this.view = view;
		this.task = task;
	}

	@Override
	public void run() {
		if (task == 1) {
			view.invalidate();
		} else if (task == 2) {
			view.openApp();
		}
	}
}
