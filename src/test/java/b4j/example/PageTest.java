/*
 * Drives the started program through its one shared main page. Buttons, scroll, zoom and mouse
 * events are fired on the page's panes, with panel work run through App.fx. App.waitUntil waits
 * for layout, and App.log captures the log of a call. State carries over between tests, so most of
 * them begin by pressing the test-data button, which reloads the graph. Pixel checks read a
 * snapshot of the graph panel's canvas.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import javafx.event.Event;
import javafx.geometry.Point2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.image.PixelReader;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.input.ZoomEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs of the started program, through its main page. */
class PageTest {
	/**
	 * Shared by all tests, so a test must not depend on the offset, range or lines another one
	 * left behind.
	 */
	static b4xmainpage page;

	@BeforeAll
	static void start() throws Exception {
		page = App.page();
	}

	static Pane pane(anywheresoftware.b4a.objects.B4XViewWrapper v) {
		return (Pane) v.getObject();
	}

	static void click(anywheresoftware.b4j.objects.ButtonWrapper b) throws Exception {
		App.fx(() -> {
			((Button) b.getObject()).fire();
			return null;
		});
	}

	/**
	 * Starts from offset 0, and fails if the press logs an error reported through main's
	 * Application_Error.
	 */
	static void testData() throws Exception {
		page._graph._verticaloffset = 0;
		String log = App.log(() -> {
			((Button) page._btntestdata.getObject()).fire();
			return null;
		});
		assertFalse(log.contains("Application Error"), log);
	}

	/**
	 * The event takes scene coordinates, so the local point (x, 10) is converted. Deltas go in as
	 * both delta and total delta, and ctrl marks the wheel as a zoom.
	 */
	static void scroll(Pane p, double dx, double dy, boolean ctrl, double x) throws Exception {
		App.fx(() -> {
			Point2D s = p.localToScene(x, 10);
			Event.fireEvent(p, new ScrollEvent(ScrollEvent.SCROLL, s.getX(), s.getY(), 0, 0, false, ctrl, false, false, false, false,
					dx, dy, dx, dy, ScrollEvent.HorizontalTextScrollUnits.NONE, 0, ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
			return null;
		});
	}

	/**
	 * A primary-button event with click count 1, as a single press, drag or click.
	 */
	static void mouse(Pane p, javafx.event.EventType<MouseEvent> type, double x, double y) throws Exception {
		App.fx(() -> {
			Point2D s = p.localToScene(x, y);
			Event.fireEvent(p, new MouseEvent(type, s.getX(), s.getY(), 0, 0, MouseButton.PRIMARY, 1, false, false, false, false, true,
					false, false, false, false, true, null));
			return null;
		});
	}

	static double distance() throws Exception {
		return App.fx(() -> page._graph._visiblerange.Distance);
	}

	/** The colours of the graph panel's canvas in a rectangle. */
	static Set<Integer> colours(int x0, int y0, int w, int h) throws Exception {
		return App.fx(() -> {
			Canvas c = (Canvas) pane(page._graphpanel).getChildren().get(0);
			PixelReader r = c.snapshot(null, null).getPixelReader();
			Set<Integer> s = new HashSet<>();
			for (int y = y0; y < y0 + h; y++)
				for (int x = x0; x < x0 + w; x++)
					s.add(r.getArgb(x, y));
			return s;
		});
	}

	@Test
	void startShowsThePageAndResizingRelaysItOut() throws Exception {
		Stage stage = main._mainform.getStage();
		assertTrue(App.fx(stage::isShowing));
		// The window starts 600 wide, and the graph panel gets what is left after the legend and
		// the axis. Layout happens later, hence the wait.
		App.waitUntil("the panels", () -> page._graphpanel.getWidth() == 600 - page._legend_width - page._axis_width);
		assertTrue(page._headerpanel.getHeight() > 0 && page._footerpanel.getHeight() > 0 && page._legendpanel.getHeight() > 0);
		App.fx(() -> {
			stage.setWidth(stage.getWidth() + 200);
			return null;
		});
		// The canvas must follow the panel's new width, not only the panel itself.
		App.waitUntil("the panels relaid", () -> page._graphpanel.getWidth() == 800 - page._legend_width - page._axis_width
				&& ((Canvas) pane(page._graphpanel).getChildren().get(0)).getWidth() == page._graphpanel.getWidth());
		App.fx(() -> {
			stage.setWidth(stage.getWidth() - 200);
			return null;
		});
		App.waitUntil("the panels relaid", () -> page._graphpanel.getWidth() == 600 - page._legend_width - page._axis_width);
	}

	@Test
	void testDataDrawsEveryLineAgainAndAgain() throws Exception {
		testData();
		testData();
		// After two presses the graph holds 12 outer boxes and 12 info boxes.
		assertEquals(12, (int) App.fx(() -> page._graph._outerboxes.getSize()));
		assertEquals(12, (int) App.fx(() -> page._graph._infoboxes.getSize()));
		// the line colour, with the noise on it, is on the canvas
		boolean blue = colours(0, 0, 200, 150).stream().anyMatch(c -> (c & 0xff) - ((c >> 16) & 0xff) > 100);
		assertTrue(blue);
	}

	@Test
	void wheelScrollsAndDragPans() throws Exception {
		testData();
		Pane g = pane(page._graphpanel);
		// A plain wheel scroll of -300 moves the panels by exactly -300.
		scroll(g, 0, -300, false, 100);
		assertEquals(-300, App.fx(() -> page._graph._verticaloffset));
		// Zooming in first leaves the range room to move; dragging left by 50 then moves the start
		// later.
		App.fx(() -> page._graph._zoomhorizontal(120, 250));
		double start = App.fx(() -> page._graph._visiblerange.StartPoint);
		mouse(g, MouseEvent.MOUSE_PRESSED, 300, 50);
		mouse(g, MouseEvent.MOUSE_DRAGGED, 250, 50);
		assertTrue(App.fx(() -> page._graph._visiblerange.StartPoint) > start);
	}

	@Test
	void ctrlWheelPinchAndAxisClicksZoom() throws Exception {
		testData();
		double full = distance();
		scroll(pane(page._graphpanel), 0, 40, true, 200);
		// A ctrl-wheel step of 40 keeps 5/6 of the range. The pinch by 2 then halves it to 5/12,
		// and a click near the axis top zooms in by another 5/6.
		assertEquals(full * 5 / 6, distance(), 1e-6);
		App.fx(() -> {
			Pane g = pane(page._graphpanel);
			Point2D s = g.localToScene(100, 10);
			Event.fireEvent(g, new ZoomEvent(ZoomEvent.ZOOM, s.getX(), s.getY(), 0, 0, false, false, false, false, false, false, 2, 2, null));
			return null;
		});
		assertEquals(full * 5 / 12, distance(), 1e-6);
		Pane axis = pane(page._axispanel);
		mouse(axis, MouseEvent.MOUSE_CLICKED, 5, 5);
		assertEquals(full * 5 / 12 * 5 / 6, distance(), 1e-6);
		mouse(axis, MouseEvent.MOUSE_CLICKED, 5, axis.getHeight() - 5);
		// A click near the axis bottom zooms back out.
		assertTrue(distance() > full * 5 / 12 * 5 / 6);
	}

	/**
	 * Logger 0 has one temperature channel with three values and no equation. Logger 2 has two
	 * channels under equation 1 of bank 0.
	 */
	static final String TWO_LOGGERS = "{\"title\": \"Two\", \"outerDataList\": ["
			+ "{\"loggerIndex\": 0, \"serialNumber\": \"0042\", \"channelTypes\": [1], \"interval\": 10,"
			+ " \"secondsFrom1970\": 1000, \"dataList\": [[20, 30, 25]], \"psBank\": 0, \"psEquation\": -1},"
			+ "{\"loggerIndex\": 2, \"serialNumber\": \"7\", \"channelTypes\": [0, 2], \"interval\": 10,"
			+ " \"secondsFrom1970\": 1000, \"dataList\": [[400, 500], [40, 50]], \"psBank\": 0, \"psEquation\": 1}]}";

	@Test
	void importDrawsTheLoggersLinesAndNotJsonLeavesTheGraph() throws Exception {
		Path f = App.home.resolve("two.json");
		Files.writeString(f, TWO_LOGGERS);
		App.fx(() -> page._importfile(f.toString()));
		assertEquals("Two", App.fx(() -> page._graph._graphtitle));
		graph._line_info_type[] lines = page._graph._lines;
		assertEquals(3, lines[0].OriginalData.getSize());
		assertEquals(30.0, ((Number) lines[0].OriginalData.Get(1)).doubleValue());
		assertTrue(lines[16].InUse && lines[17].InUse && !lines[1].InUse);
		assertEquals(2, lines[17].ChannelType);
		assertEquals(3, (int) App.fx(() -> page._graph._outerboxes.getSize()));
		// Importing stores the file's folder as the storage folder.
		assertEquals(App.home.toString(), page._prefs._getpref(page._prefs._pref_storage_dir));

		Path bad = App.home.resolve("bad.json");
		Files.writeString(bad, "not json");
		// Raised as an event, the parse error goes through BA.raiseEvent2 to main's
		// Application_Error and is logged rather than thrown. The graph keeps its earlier title
		// and boxes.
		assertTrue(App.log(() -> page.getBA().raiseEvent(null, "importfile", bad.toString())).contains("Application Error!!!"));
		assertEquals("Two", App.fx(() -> page._graph._graphtitle));
		assertEquals(3, (int) App.fx(() -> page._graph._outerboxes.getSize()));
	}

	@Test
	void exportWritesTheGraphFileAndKeepsTheFolder() throws Exception {
		testData();
		Path dir = Files.createDirectories(App.home.resolve("out"));
		// Test data holds loggers 0 and 1 with 8 and 4 channels, and both must be in the written
		// file. The export also saves its folder into the prefs file.
		App.fx(() -> page._exportfile(dir.resolve("g.json").toString()));
		graphfile gf = new graphfile();
		gf._initialize(main.ba);
		gf._parsejson(Files.readString(dir.resolve("g.json")));
		assertEquals(page._graph._graphtitle, gf._readgraph0().Title);
		int found = 0;
		for (int i = 0; i < gf._getgraphcount(); i++) {
			graphfile._graph_1_type r = gf._readgraph1(i);
			if (r.LoggerIndex == 0 || r.LoggerIndex == 1) {
				assertEquals(r.LoggerIndex == 0 ? 8 : 4, r.DataSetList.getSize());
				found++;
			}
		}
		assertEquals(2, found);
		assertTrue(Files.readString(App.home.resolve(".blegraph/prefs.json")).contains(dir.toString()));
	}

	@Test
	void prefsFromTheDataFolderSetUnitsAndEquations() throws Exception {
		// The prefs read from the data folder give bank 0 equation 1 as Level times 2, while the
		// last entry of bank 3 has no filter.
		b4xmainpage._ps_equation_type eq = page._psequations[0][1];
		assertEquals("Level", eq.VarType);
		assertEquals(2.0, eq.Multiplier);
		assertEquals(1.0, page._psequations[0][0].Multiplier);
		assertEquals(page._graph._generalutils._ps_eq_filter_no, page._psequations[3][63].Filter);
		Path f = App.home.resolve("two.json");
		Files.writeString(f, TWO_LOGGERS);
		App.TextCanvas legend = new App.TextCanvas(), lines = new App.TextCanvas();
		App.fx(() -> {
			page._graph._legendcanvas = legend;
			page._graph._graphcanvas = lines;
			return page._importfile(f.toString());
		});
		// temperature 20 to 30 °C in °F; logger 2 through equation 1: (v + 1) * 2
		assertTrue(legend.texts.contains("86") && legend.texts.contains("68"), legend.texts.toString());
		assertTrue(lines.texts.contains("\u00b0F") && lines.texts.contains("Level") && lines.texts.contains("m"), lines.texts.toString());
		// Logger 2's tops, 500 and 50, become 1002 and 102.
		assertTrue(legend.texts.contains("1002") && legend.texts.contains("102"), legend.texts.toString());
	}

	@Test
	void noiseTextureLiesOverTheGraph() throws Exception {
		testData();
		App.fx(() -> page._graph._redraw());
		// Before the texture, a 30 by 5 patch near the corner has a single colour; afterwards it
		// has more than 5.
		int plain = colours(1, 1, 30, 5).size();
		App.fx(() -> page._graph._drawnoisetexture());
		assertEquals(1, plain);
		assertTrue(colours(1, 1, 30, 5).size() > 5);
	}
}
