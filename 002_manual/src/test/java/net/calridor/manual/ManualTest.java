package net.calridor.manual;

import static org.junit.Assert.*;

import org.junit.Test;

public class ManualTest {

	@Test
	public void helpers() {
		assertTrue(Manual.isJsonStr("{\"a\":1}"));
		assertFalse(Manual.isJsonStr("[1]"));
		assertFalse(Manual.isJsonStr("a"));
		assertFalse(Manual.isJsonStr(null));
		assertTrue(Manual.isEmpty(null));
		assertTrue(Manual.isEmpty(""));
		assertFalse(Manual.isEmpty("a"));
	}

	@Test
	public void nullOrUnmarkedGivesEmptyResult() {
		assertTrue(Manual.typeToJSONObject(null).isEmpty());
		assertTrue(Manual.typeToJSONObject("a").isEmpty());
		assertNull(Manual.jsonToType(null, Object.class));
		assertNull(Manual.jsonToType("{}", null));
		assertNull(Manual.jsonToType("{}", String.class));
	}
}
