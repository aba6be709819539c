// Replacement of the B4J runtime for this project: runs a program and raises eventName_ProcessCompleted.
package anywheresoftware.b4j.objects;

import java.io.InputStream;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Shell {
	private String eventName;
	private final ArrayList<String> command = new ArrayList<String>();
	private boolean inputStreamEnabled;
	private Process process;
	private volatile boolean killed;
	private final StringBuffer out = new StringBuffer();
	private final StringBuffer err = new StringBuffer();

	public void Initialize(String eventName, String executable, List args) {
		this.eventName = eventName.toLowerCase();
		command.clear();
		command.add(executable);
		for (Object a : args.getObject())
			command.add(String.valueOf(a));
	}

	public void setInputStreamEnabled(boolean enabled) {
		inputStreamEnabled = enabled;
	}

	/** Starts the program in the working directory; a timeout of -1 means none. */
	public void Run(final BA ba, final long timeout) {
		killed = false;
		out.setLength(0);
		err.setLength(0);
		try {
			process = new ProcessBuilder(command).start();
		} catch (Exception e) {
			ba.raiseEventFromDifferentThread(this, eventName + "_processcompleted", false, -1, "", String.valueOf(e));
			return;
		}
		final Thread outReader = pump(process.getInputStream(), out), errReader = pump(process.getErrorStream(), err);
		Thread waiter = new Thread(() -> {
			int code;
			try {
				if (timeout > 0 && !process.waitFor(timeout, java.util.concurrent.TimeUnit.MILLISECONDS))
					KillProcess();
				code = process.waitFor();
				outReader.join();
				errReader.join();
			} catch (InterruptedException e) {
				code = -1;
			}
			ba.raiseEventFromDifferentThread(this, eventName + "_processcompleted", !killed, code, out.toString(), err.toString());
		}, "shell-wait");
		waiter.setDaemon(true);
		waiter.start();
	}

	private Thread pump(final InputStream in, final StringBuffer sb) {
		Thread t = new Thread(() -> {
			byte[] buf = new byte[4096];
			try {
				int n;
				// Output is always decoded as UTF-8 in this stub, whereas the library's Shell uses
				// its Encoding setting.
				while ((n = in.read(buf)) > 0)
					sb.append(new String(buf, 0, n, "UTF-8"));
			} catch (Exception e) {
				// the process has ended
			}
		}, "shell-output");
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** The standard output so far, while the program runs (with InputStreamEnabled). */
	public String GetTempOut() {
		return inputStreamEnabled ? out.toString() : "";
	}

	public void KillProcess() {
		if (process != null) {
			killed = true;
			process.destroy();
		}
	}
}
