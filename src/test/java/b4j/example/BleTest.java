/*
 * Drives the BLE buttons end to end against the shared page from App and its manager process,
 * checking each step by waiting for text in the status label. The class runs after the other test
 * classes, and its tests run in their Order, because the last one closes the main window. The
 * first two tests need both device addresses to answer a scan.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** BLE through the page and the stand-in BLE manager; closing the window comes last. */
@Order(Integer.MAX_VALUE)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BleTest {
	static final String ONE = "AA:BB:CC:00:00:01", TWO = "AA:BB:CC:00:00:02";
	static b4xmainpage page;

	@BeforeAll
	static void start() throws Exception {
		page = App.page();
		// Clicks send commands over this socket, so every test waits until it is connected.
		App.waitUntil("the manager", () -> page._ble._socket.State == page._ble._socket_state_connected);
	}

	static void waitStatus(String part) throws Exception {
		// A substring match, so any leading characteristic or other addresses in the line do not
		// matter.
		App.waitUntil(part + " in the status line", () -> page._lblstatus.getText().contains(part));
	}

	static void setStatus(String text) throws Exception {
		App.fx(() -> {
			page._lblstatus.setText(text);
			return null;
		});
	}

	static void scanAndConnect() throws Exception {
		PageTest.click(page._btnscan);
		// Connect is clicked only once both addresses are found, so the connect command names
		// both.
		App.waitUntil("two devices", () -> page._foundaddresses.getSize() == 2);
		PageTest.click(page._btnconnect);
		waitStatus("Connected: " + ONE + " " + TWO);
	}

	@Test
	@Order(1)
	void scanConnectReadWriteNotifyDisconnect() throws Exception {
		scanAndConnect();
		App.fx(() -> {
			page._txtcharacteristic.setText("temp");
			page._txtvalue.setText("30.5");
			return null;
		});
		PageTest.click(page._btnread);
		waitStatus("temp: " + ONE + " = 21.5 " + TWO + " = 19.0");
		PageTest.click(page._btnwrite);
		PageTest.click(page._btnread);
		waitStatus(ONE + " = 30.5 " + TWO + " = 30.5");
		PageTest.click(page._btnnotify);
		// Blanking the label twice and seeing the value come back each time shows that
		// notifications keep arriving without a Read.
		for (int i = 0; i < 2; i++) {
			setStatus("");
			waitStatus(ONE + " = 30.5");
		}
		PageTest.click(page._btnnotify);
		// The 300 ms lets notifications already on their way land before the label is blanked. The
		// following 2.5 s must then bring none.
		Thread.sleep(300);
		setStatus("");
		Thread.sleep(2500);
		assertEquals("", App.fx(() -> page._lblstatus.getText()));
		PageTest.click(page._btndisconnect);
		waitStatus("Disconnected");
	}

	@Test
	@Order(2)
	void aDeviceThatGoesOutDisconnects() throws Exception {
		scanAndConnect();
		Path devices = Paths.get("devices.txt");
		String all = Files.readString(devices);
		try {
			// Removing TWO's line from devices.txt must end in Disconnected for the whole page.
			// The finally block puts the file back for the later tests.
			Files.writeString(devices, all.replaceAll("(?m)^" + TWO + ".*$", ""));
			waitStatus("Disconnected");
		} finally {
			Files.writeString(devices, all);
		}
	}

	@Test
	@Order(3)
	void repliesAreParsedByTheirRules() throws Exception {
		// A second manager client fed raw bytes directly, with no socket. Its events still go to
		// the page, so the label shows each outcome.
		bletcp b = new bletcp();
		App.fx(() -> {
			b._initialize(main.ba, page, "ble");
			b._internal_state = b._state_connecting;
			// A reply ends at >. One device answering False while connecting gives Disconnected
			// and a return to the default state.
			b._tcpsocket_newdata("AA True\nBB False\n>".getBytes(StandardCharsets.UTF_8));
			return null;
		});
		assertEquals("Disconnected", App.fx(() -> page._lblstatus.getText()));
		assertEquals(b._state_default, b._internal_state);
		App.fx(() -> {
			b._internal_state = b._state_connecting;
			b._tcpsocket_newdata("AA True\n".getBytes(StandardCharsets.UTF_8));
			// A reply split across two reads is buffered until > and then parsed as one.
			b._tcpsocket_newdata("BB True\n>".getBytes(StandardCharsets.UTF_8));
			return null;
		});
		assertEquals("Connected: AA BB", App.fx(() -> page._lblstatus.getText()));
		App.fx(() -> {
			b._tcpsocket_newdata("START_N temp AA\n21".getBytes(StandardCharsets.UTF_8));
			// A notification block split mid-value is joined, so 21 and .5 give 21.5.
			b._tcpsocket_newdata(".5\nEND_N\n>".getBytes(StandardCharsets.UTF_8));
			return null;
		});
		assertTrue(App.fx(() -> page._lblstatus.getText()).contains("AA = 21.5"));
		App.fx(() -> b._data_once_connected_event("START_N temp AA\nOUT\nEND_N"));
		assertTrue(App.fx(() -> page._lblstatus.getText()).contains("AA = OUT"));
		assertEquals(b._state_connected, b._internal_state);
		App.fx(() -> {
			b._internal_state = b._state_disconnecting;
			return b._data_once_connected_event("OUT");
		});
		assertEquals("Disconnected", App.fx(() -> page._lblstatus.getText()));
		App.fx(() -> {
			b._internal_state = b._state_scanning;
			b._tcpsocket_newdata("ERR:  Bluetooth not enabled\n>".getBytes(StandardCharsets.UTF_8));
			return null;
		});
		assertEquals("Bluetooth is not enabled", App.fx(() -> page._lblstatus.getText()));
		assertEquals(b._state_default, b._internal_state);
	}

	@Test
	@Order(4)
	void aManagerThatIsNotListeningIsNotTakenAsConnectedAndStopEndsIt() throws Exception {
		bletcp b = new bletcp();
		// Two free ports: each ServerSocket on port 0 gets one from the system and is closed at
		// once.
		int[] ports = new int[2];
		for (int i = 0; i < 2; i++)
			try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
				ports[i] = s.getLocalPort();
			}
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(log, true));
		try {
			App.fx(() -> {
				b._initialize(main.ba, page, "ble");
				b._tcp_port = ports[0];
				b._start();
				// the manager serves on the first port and the socket tries the second, where nothing listens
				b._tcp_port = ports[1];
				return null;
			});
			// Any log text containing TCP server socket ends the wait, a failed connect among
			// them. The assertions below then reject only the connected and Application Error
			// messages.
			App.waitUntil("the connect result", () -> log.toString().matches("(?s).*(TCP server socket|Application Error).*"));
			App.fx(() -> {
				b._stop();
				return null;
			});
			App.waitUntil("the manager's end", () -> b._shell.State == b._shell_state_dormant);
		} finally {
			System.setOut(out);
			// The process is killed whatever happened, so no manager outlives the test.
			b._shell.SH.KillProcess();
		}
		assertFalse(log.toString().contains("TCP server socket connected"), log.toString());
		assertFalse(log.toString().contains("Application Error"), log.toString());
	}

	@Test
	@Order(5)
	void closingTheWindowStopsTheManager() throws Exception {
		// The manager is found as a descendant process whose command line contains blemanager.
		ProcessHandle manager = ProcessHandle.current().descendants()
				.filter(p -> p.info().commandLine().orElse("").contains("blemanager")).findFirst().orElseThrow();
		Stage stage = main._mainform.getStage();
		App.fx(() -> {
			// The same event the window's close button sends, which the page answers through
			// _b4xpage_closerequest by stopping the manager.
			stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
			return null;
		});
		// Waits up to 10 s, 200 times 50 ms, for the process to end.
		for (int i = 0; i < 200 && manager.isAlive(); i++)
			Thread.sleep(50);
		assertFalse(manager.isAlive());
	}
}
