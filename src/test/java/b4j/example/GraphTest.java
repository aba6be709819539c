/*
 * Checks graph's range clamping, scrolling, zooming, line indexing, transfer loading and value
 * labels, each on a fresh graph from App.newGraph. Lines are filled through App.line, and range()
 * then sets the visible window directly. A single graph method is called and its fields, or the
 * texts a TextCanvas recorded, are compared with worked numbers. Calls that touch the panels or
 * redraw go through App.fx.
 */
package b4j.example;

import static b4j.example.App.line;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules that the graph's jobs rest on, on a graph of its own. */
class GraphTest {
	@BeforeAll
	static void start() throws Exception {
		App.page();
	}

	/**
	 * Sets all three fields together so that Distance stays equal to end - start, bypassing any
	 * check the graph applies to its own range changes.
	 */
	static void range(graph g, double start, double end) {
		g._visiblerange.StartPoint = start;
		g._visiblerange.EndPoint = end;
		g._visiblerange.Distance = end - start;
	}

	/**
	 * The values cycle 0 to 6; only the count matters to the range tests.
	 */
	static double[] samples(int n) {
		double[] v = new double[n];
		for (int i = 0; i < n; i++)
			v[i] = i % 7;
		return v;
	}

	@Test
	void clampKeepsTheVisibleRangeInsideTheData() throws Exception {
		graph g = App.newGraph();
		// With the asserted numbers, 41 samples 10 apart from 100 span 100 to 500.
		line(g, 0, 0, 100, 10, samples(41));
		range(g, 50, 80);
		g._clamprange();
		// A window of 50 to 80 lies before the data, and clamping gives back the whole 100 to 500
		// rather than a shifted 30-wide window.
		assertArrayEquals(new double[] { 100, 500, 400 }, new double[] { g._visiblerange.StartPoint, g._visiblerange.EndPoint, g._visiblerange.Distance });
		range(g, 150, 900);
		g._clamprange();
		// Only the end past the data is cut, to 500.
		assertEquals(500, g._visiblerange.EndPoint);
		range(g, 600, 700);
		g._clamprange();
		assertArrayEquals(new double[] { 100, 500 }, new double[] { g._visiblerange.StartPoint, g._visiblerange.EndPoint });
	}

	@Test
	void scrollStaysInsideTheDataAndThePanels() throws Exception {
		graph g = App.fx(App::newGraph);
		for (int i = 0; i < 4; i++)
			line(g, i, 0, 0, 1, samples(1001));
		range(g, 0, 500);
		App.fx(() -> g._scrollpanels(100, 50));
		assertEquals(0, g._visiblerange.StartPoint);
		assertEquals(0, g._verticaloffset);
		// The start moves to 100 while the width of 500 is kept, and the large negative vertical
		// step stops at the lowest offset.
		App.fx(() -> g._scrollpanels(-120, -10000));
		assertEquals(100, g._visiblerange.StartPoint, 1e-9);
		assertEquals(600, g._visiblerange.EndPoint, 1e-9);
		// four boxes of a third of the width (200) with their dividers, over a panel of 400
		int divider = anywheresoftware.b4a.keywords.Common.DipToCurrent(14);
		// At a density of 1 the divider is 14, so the boxes reach 4 * 214 - 14 = 842 and the
		// offset stops at 400 - 842 = -442.
		assertEquals(-(4 * (200 + divider) - divider - 400), g._verticaloffset, 1e-9);
	}

	@Test
	void zoomKeepsThePointUnderThePointer() throws Exception {
		graph g = App.fx(App::newGraph);
		line(g, 0, 0, 0, 1, samples(1001));
		range(g, 0, 600);
		// Zooming by 2 around 150 halves each side's distance to it: 150 - 150 / 2 = 75 and 150 +
		// 450 / 2 = 375.
		App.fx(() -> g._zoomatpoint(2, 150, 0, 0, 0));
		assertEquals(75, g._visiblerange.StartPoint, 1e-9);
		assertEquals(375, g._visiblerange.EndPoint, 1e-9);
		range(g, 0, 600);
		// A step of 40 shrinks the width to 5/6 around 300: 600 becomes 500, from 50 to 550.
		App.fx(() -> g._zoomhorizontal(40, 300));
		assertEquals(50, g._visiblerange.StartPoint, 1e-9);
		assertEquals(550, g._visiblerange.EndPoint, 1e-9);
	}

	@Test
	void visibleLineIndexCountsTheLinesInUse() throws Exception {
		graph g = App.newGraph();
		for (int i : new int[] { 0, 3, 9 })
			line(g, i, 0, 0, 1, 1);
		assertEquals(0, g._getvisiblelineindex(0));
		assertEquals(2, g._getvisiblelineindex(9));
		assertEquals(-1, g._getvisiblelineindex(4));
	}

	@Test
	void transferFillsTheLinesOfItsActiveChannels() throws Exception {
		graph g = App.fx(App::newGraph);
		graph._graph_transfer_type t = new graph._graph_transfer_type();
		t.Initialize();
		t.ProfileIndex = 1;
		t.Interval = 5;
		t.SecondsFrom1970 = 1000;
		t.ActiveChannels = new boolean[] { true, false, true, false, false, false, false, false };
		t.ChannelTypes = new int[] { 1, 4, 2, -1, -1, -1, -1, -1 };
		t.Equation[0] = 5;
		t.Spare[0] = 32;
		// The floats are written little-endian; the values only come out as asserted if
		// applytransfer reads them in that order.
		anywheresoftware.b4a.agraham.byteconverter.ByteConverter c = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
		c.setLittleEndian(true);
		t.FullGraph.Initialize();
		// The values alternate between the two active channels: 1, 2, 3 for channel 0 and 10, 20,
		// 30 for channel 2.
		for (byte b : c.FloatsToBytes(new float[] { 1, 10, 2, 20, 3, 30 }))
			t.FullGraph.Add(b);
		App.fx(() -> g._applytransfer(t));
		graph._line_info_type a = g._lines[8], b = g._lines[10];
		assertTrue(a.InUse && b.InUse && !g._lines[9].InUse);
		assertEquals("[1.0, 2.0, 3.0]", a.OriginalData.getObject().toString());
		assertEquals("[10.0, 20.0, 30.0]", b.OriginalData.getObject().toString());
		assertEquals(2, b.ChannelType);
		assertEquals(5, b.PSEquation);
		assertEquals(2, b.PSBank);
		assertEquals(1000, b.StartTime);
	}

	/** The value labels of one line from -2 to 3 under equation 0 of bank 0 with the given filter. */
	static java.util.List<String> labels(int filter) throws Exception {
		graph g = App.fx(App::newGraph);
		App.TextCanvas legend = new App.TextCanvas();
		g._legendcanvas = legend;
		line(g, 0, 0, 0, 1, -2, 3);
		g._lines[0].PSEquation = 0;
		g._lines[0].PSBank = 0;
		g._psequations[0][0].Offset = 1;
		g._psequations[0][0].Multiplier = 2;
		g._psequations[0][0].Filter = filter;
		// Interval 1 from 0, so both samples lie inside the window.
		range(g, 0, 1);
		App.fx(g::_redraw);
		return legend.texts;
	}

	@Test
	void equationsScaleAndFilterTheValues() throws Exception {
		// Through (v + 1) * 2 the values -2 and 3 become -2 and 8. Filter 2 keeps both, filter 0
		// turns 8 into 0, and filter 1 turns -2 into 0.
		assertEquals(java.util.List.of("8", "-2"), labels(2));
		assertEquals(java.util.List.of("0", "-2"), labels(0));
		assertEquals(java.util.List.of("8", "0"), labels(1));
	}

	@Test
	void valueLabelsAndUnitsFollowTheUnitsPreference() throws Exception {
		graph g = App.fx(App::newGraph);
		App.TextCanvas legend = new App.TextCanvas(), rows = new App.TextCanvas();
		g._legendcanvas = legend;
		g._graphcanvas = rows;
		line(g, 0, 1, 0, 1, 20, 30);
		range(g, 0, 1);
		App.fx(g::_redraw);
		// With no prefs set, the temperature line shows its values as given, highest first, in °C.
		assertEquals(java.util.List.of("30", "20"), legend.texts);
		assertTrue(rows.texts.contains("\u00b0C"), rows.texts.toString());
		// The page's prefs switch temperature to Fahrenheit: 30 * 9 / 5 + 32 = 86 and 20 gives 68.
		g._setprefs(App.page()._prefs);
		legend.texts.clear();
		rows.texts.clear();
		App.fx(g::_redraw);
		assertEquals(java.util.List.of("86", "68"), legend.texts);
		assertTrue(rows.texts.contains("Temperature") && rows.texts.contains("\u00b0F"), rows.texts.toString());
	}
}
