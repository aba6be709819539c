/*
 * Calls the helper classes directly, each initialised with main.ba after App.page has started the
 * program. map() builds B4X Maps from key and value pairs. graphfile and prefs are checked by
 * writing, turning to JSON and parsing into a fresh instance.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.*;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The public calls of units, graphfile, prefs, general, copyonwritemap and graph. */
class PartsTest {
	@BeforeAll
	static void start() throws Exception {
		App.page();
	}

	/**
	 * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
	 * missing value.
	 */
	static Map map(Object... keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	@Test
	void unitsConvertAndName() throws Exception {
		units u = new units();
		u._initialize(main.ba);
		// 25 °C is 77 °F, and 1013.25 hPa is 101325 Pa within 5. A CO2 reading has no Celsius
		// form, so the result is NaN.
		assertEquals(77, u._convert(25, u._source_degrees_c, u._unit_fahrenheit), 1e-9);
		assertEquals(101325, u._convert(1013.25, u._source_pressure_hpa, u._unit_pascals), 5);
		assertTrue(Double.isNaN(u._convert(1, u._source_co2_ppm, u._unit_celcius)));
		assertEquals("\u00b0F", u._getunitname(u._unit_fahrenheit, true));
		assertEquals("Inches Water Column", u._getchannelunitname(u._channel_low_pressure, false));
		assertEquals("Relative Humidity", u._getchannelquantityname(u._channel_relative_humidity));
		assertEquals("[1, 2, 3]", u._getchannelunits(u._channel_thermocouple).getObject().toString());
		assertEquals(-1, u._getchannelquantity(u._channel_voltage));
	}

	@Test
	void graphFileWritesRecordsAndReadsThemBackFromJson() throws Exception {
		graphfile f = new graphfile();
		f._initialize(main.ba);
		assertFalse(f._ishasgraphdata());
		assertEquals(0, f._getgraphcount());
		graphfile._graph_0_type g0 = new graphfile._graph_0_type();
		g0.Initialize();
		g0.Title = "Tanks";
		f._writegraph0(g0);
		// Logger 3 is written twice, yet two records come back with 5 second, so the later 3 takes
		// the earlier one's place.
		for (int index : new int[] { 3, 5, 3 }) {
			graphfile._graph_1_type g1 = new graphfile._graph_1_type();
			g1.Initialize();
			g1.LoggerIndex = index;
			g1.SerialNumber = "S" + index;
			g1.ChannelTypes.Initialize();
			g1.ChannelTypes.Add(1);
			g1.DataSetList.Initialize();
			g1.PSBank = 2;
			g1.PSEquation = 9;
			f._writegraph1(g1);
		}
		graphfile back = new graphfile();
		back._initialize(main.ba);
		back._parsejson(f._topretty());
		assertTrue(back._ishasgraphdata());
		assertEquals("Tanks", back._readgraph0().Title);
		assertEquals(2, back._getgraphcount());
		graphfile._graph_1_type r = back._readgraph1(1);
		assertTrue(r.IsInitialized);
		assertEquals(5, r.LoggerIndex);
		assertEquals("S5", r.SerialNumber);
		assertEquals(2, r.PSBank);
		assertEquals(9, r.PSEquation);
		// Reading past the records gives null.
		assertNull(back._readgraph1(2));
	}

	@Test
	void prefsSetAndReadBackFromJson() throws Exception {
		prefs p = new prefs();
		p._initialize(main.ba);
		assertFalse(p._isprefset(p._pref_storage_dir));
		p._setpref(p._pref_storage_dir, "/data");
		p._setpref(p._pref_units, map("1", 2).getObject());
		prefs back = new prefs();
		back._initialize(main.ba);
		back._parsejson(p._getprettyjson());
		assertEquals("/data", back._getpref(back._pref_storage_dir));
		assertEquals(2, ((java.util.Map<?, ?>) back._getpref(back._pref_units)).get("1"));
		assertNull(back._getpref(back._pref_theme_name));
	}

	@Test
	void generalCopiesDeepAndWritesHex() throws Exception {
		general g = new general();
		g._initialize(main.ba);
		List inner = new List();
		inner.Initialize();
		inner.Add(1);
		Map original = map("list", inner.getObject(), "map", map("a", 1).getObject(), 7, "seven");
		// The copy is deep: the later changes to its list and inner map leave the original's list
		// and map as they were, and the non-string key 7 survives.
		Map copy = g._copymap(original);
		((java.util.List<Object>) copy.Get("list")).add(2);
		((java.util.Map<Object, Object>) copy.Get("map")).put("b", 2);
		assertEquals(1, inner.getSize());
		assertEquals(1, ((java.util.Map<?, ?>) original.Get("map")).size());
		assertEquals("seven", copy.Get(7));
		assertEquals("0xFF", g._inttohex(255));
		// The hex is uppercase with no padding, so 0 gives "0x0".
		assertEquals("0x0", g._inttohex(0));
		assertEquals("0x12345678", g._inttohex(0x12345678));
	}

	@Test
	void copyOnWriteMapLeavesHandedOutMapsAsTheyWere() throws Exception {
		copyonwritemap m = new copyonwritemap();
		m._initialize(main.ba, map("a", 1));
		// A map handed out before put and remove keeps its old contents.
		Map before = m._getmap();
		m._put("b", 2);
		m._remove("a");
		assertEquals(1, before.getSize());
		assertEquals(1, before.Get("a"));
		assertFalse(m._containskey("a"));
		assertEquals(2, m._get("b"));
		assertEquals(0, m._getdefault("c", 0));
	}

	@Test
	void graphAddsValuesAndResetsItsRange() throws Exception {
		graph g = App.newGraph();
		App.line(g, 10, 0, 100, 10);
		g._addlinevalue(1, 2, 5.5f);
		g._addlinevalue(1, 2, 6.5f);
		assertEquals("[5.5, 6.5]", g._lines[10].OriginalData.getObject().toString());
		g._resetvisiblerange();
		// Two values 10 apart from 100 reset the range to 100 to 110.
		assertArrayEquals(new double[] { 100, 110, 10 }, new double[] { g._visiblerange.StartPoint, g._visiblerange.EndPoint, g._visiblerange.Distance });
	}
}
