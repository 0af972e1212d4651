/*
 * Checks that SwingWorker.start runs construct in a thread that is neither the caller nor the
 * event dispatch thread, and then runs finished in the event dispatch thread, in that order. Each
 * callback appends its name, or "falscher Thread", to a shared list under the list's lock.
 */
package quasavik.util;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * SwingWorker, wie JLoginFrame.check2 ihn nutzt: construct in einem eigenen Thread, danach
 * finished im Event-Thread.
 */
public class SwingWorkerTest extends TestCase {

	public void testStart() throws Exception {
		final List ablauf = new ArrayList();
		final Thread aufrufer = Thread.currentThread();
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				synchronized (ablauf) {
					ablauf.add(Thread.currentThread() != aufrufer && !EventQueue.isDispatchThread() ? "construct" : "falscher Thread");
				}
				return null;
			}

			public void finished() {
				synchronized (ablauf) {
					ablauf.add(EventQueue.isDispatchThread() ? "finished" : "falscher Thread");
					ablauf.notifyAll();
				}
			}
		};
		// Holding the lock across start means finished cannot notify before the test waits. After
		// 10 seconds the wait ends, and the list comparison shows which step did not run.
		synchronized (ablauf) {
			worker.start();
			ablauf.wait(10000);
		}
		assertEquals("[construct, finished]", ablauf.toString());
	}
}
