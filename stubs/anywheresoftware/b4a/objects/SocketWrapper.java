// Replacement of the B4J runtime for this project: a TCP client socket that connects in the background.
package anywheresoftware.b4a.objects;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	private String eventName;
	private Socket socket;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase();
		socket = new Socket();
	}

	/** Raises eventName_Connected(success) on the JavaFX thread. */
	public void Connect(final BA ba, final String host, final int port, final int timeoutMs) {
		final Socket s = socket;
		Thread t = new Thread(() -> {
			boolean success;
			try {
				s.connect(new InetSocketAddress(host, port), timeoutMs);
				s.setTcpNoDelay(true);
				success = true;
			} catch (Exception e) {
				// The exception is dropped here, whereas B4X keeps it in LastException for the
				// Connected event sub to read.
				success = false;
			}
			ba.raiseEventFromDifferentThread(this, eventName + "_connected", success);
		}, "socket-connect");
		t.setDaemon(true);
		t.start();
	}

	public void Close() throws Exception {
		socket.close();
	}

	public InputStream getInputStream() throws Exception {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws Exception {
		return socket.getOutputStream();
	}
}
