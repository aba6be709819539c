// Replacement of the B4J runtime for this project: reads a stream in the background and writes from a queue.
package anywheresoftware.b4a.randomaccessfile;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private BA ba;
	private String eventName;
	private InputStream in;
	private OutputStream out;
	private ExecutorService writer;
	private final AtomicBoolean terminated = new AtomicBoolean();

	/** Raises eventName_NewData(bytes) for each chunk read, and eventName_Terminated when the stream ends. */
	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		this.ba = ba;
		this.in = in;
		this.out = out;
		this.eventName = eventName.toLowerCase();
		writer = Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, "asyncstreams-writer");
			t.setDaemon(true);
			return t;
		});
		Thread reader = new Thread(() -> {
			byte[] buf = new byte[8192];
			try {
				int n;
				while ((n = in.read(buf)) > 0)
					ba.raiseEventFromDifferentThread(this, this.eventName + "_newdata", (Object) Arrays.copyOf(buf, n));
			} catch (Exception e) {
				// a closed stream ends the reading
			}
			close();
		}, "asyncstreams-reader");
		reader.setDaemon(true);
		reader.start();
	}

	public boolean Write(byte[] data) {
		if (writer.isShutdown())
			return false;
		writer.submit(() -> {
			try {
				out.write(data);
				out.flush();
			} catch (Exception e) {
				close();
			}
		});
		return true;
	}

	/** Sends what is queued, then closes the streams and raises eventName_Terminated. */
	public boolean SendAllAndClose() {
		if (writer.isShutdown())
			return false;
		writer.submit(this::close);
		writer.shutdown();
		return true;
	}

	private void close() {
		if (terminated.getAndSet(true))
			return;
		try {
			in.close();
			out.close();
		} catch (Exception e) {
			// already closed
		}
		ba.raiseEventFromDifferentThread(this, eventName + "_terminated");
	}
}
