/*
 * Checks that BeanCopy.copy carries over both the field Street declares and the field it inherits
 * from Area.
 */
package com.zalrimex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BeanCopyTest {

	/**
	 * Area holds only name, so copying it through a Street tests the inherited case.
	 */
	public static class Area {
		private String name;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	public static class Street extends Area {
		private String tid;
		public String getTid() { return tid; }
		public void setTid(String tid) { this.tid = tid; }
	}

	@Test
	public void copiesTheFieldsThatTheClassInheritsBesideItsOwn() throws Exception {
		Street from = new Street();
		from.setName("朝阳区");
		from.setTid("110105");
		Street to = new Street();
		// The empty target Street is passed first and the filled source second.
		BeanCopy.copy(to, from);
		assertEquals("朝阳区|110105", to.getName() + "|" + to.getTid());
	}
}
