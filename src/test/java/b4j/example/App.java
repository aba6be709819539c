package b4j.example;

import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.text.TextAlignment;

import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** The program, started once for all tests as its users start it, with a prefs.json in its data folder. */
final class App {
	static final String PREFS = "{\"units\": {\"0\": 0, \"1\": 2, \"2\": 4, \"3\": 8, \"4\": 10, \"5\": 1, \"6\": 0},"
			+ " \"psEquations\": [[{}, {\"Description\": \"Tank\", \"VarType\": \"Level\", \"Unit\": \"m\","
			+ " \"Offset\": 1, \"Multiplier\": 2, \"Filter\": 2}]]}";
	static Path home;
	private static b4xmainpage page;

	static synchronized b4xmainpage page() throws Exception {
		if (page != null)
			return page;
		home = Files.createTempDirectory("blegraph-home");
		System.setProperty("user.home", home.toString());
		Files.createDirectories(home.resolve(".blegraph"));
		Files.writeString(home.resolve(".blegraph/prefs.json"), PREFS);
		Platform.setImplicitExit(false);
		Thread t = new Thread(() -> main.main(new String[0]));
		t.setDaemon(true);
		t.start();
		for (int i = 0; i < 600 && b4xpages._manager == null; i++)
			Thread.sleep(50);
		page = fx(() -> b4xpages._manager._mainpage);
		return page;
	}

	/** Runs on the JavaFX thread and waits for the result. */
	static <T> T fx(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		return f.get(30, TimeUnit.SECONDS);
	}

	/** What the program logs while it runs the call on the JavaFX thread. */
	static String log(Callable<?> c) throws Exception {
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(log, true));
		try {
			fx(c);
		} finally {
			System.setOut(out);
		}
		return log.toString();
	}

	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			if (fx(condition))
				return;
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what + "; status: " + fx(() -> page._lblstatus.getText()));
	}

	/** A graph of its own on panels of its own: graph 600 x 400, the others 100 x 400. */
	static graph newGraph() throws Exception {
		graph g = new graph();
		g._initialize(main.ba);
		B4XViewWrapper[] p = new B4XViewWrapper[5];
		for (int i = 0; i < 5; i++) {
			p[i] = new B4XViewWrapper.XUI().CreatePanel(main.ba, "");
			p[i].SetLayoutAnimated(0, 0, 0, i == 2 ? 600 : 100, 400);
		}
		g._setpanels("test", p[0], p[1], p[2], p[3], p[4]);
		g._setpsequations(page()._psequations);
		return g;
	}

	/** Puts line i in use with its samples, a start time and an interval, and no equation. */
	static void line(graph g, int i, int channelType, double start, int interval, double... values) {
		graph._line_info_type l = g._lines[i];
		l.InUse = true;
		l.ChannelType = channelType;
		l.StartTime = start;
		l.Interval = interval;
		l.PSEquation = -1;
		l.OriginalData.Initialize();
		for (double v : values)
			l.OriginalData.Add(v);
	}

	/** A canvas that keeps the texts drawn on it. */
	static final class TextCanvas extends B4XCanvas {
		final List<String> texts = new ArrayList<>();

		@Override
		public void DrawText(String text, double x, double y, B4XViewWrapper.B4XFont font, int color, TextAlignment align) {
			texts.add(text);
			super.DrawText(text, x, y, font, color, align);
		}
	}
}
