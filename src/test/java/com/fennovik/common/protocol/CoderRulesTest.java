/*
 * Checks that values written with RequestCoder read back in the same order through
 * ResponseDecoder, and that AProtocolCoder finds the coder for an entity from the entity alone.
 */
package com.fennovik.common.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.fennovik.common.protocol.coder.RequestCoder;
import com.fennovik.common.protocol.coder.ResponseDecoder;
import com.fennovik.comon.model.trade.QueryHomeTotal;
import com.fennovik.comon.model.trade.UsersAssetsInfo;

import org.junit.Test;

public class CoderRulesTest {

	@Test
	public void stringsCountsAndNullsReadBackAsWritten() throws Exception {
		RequestCoder c = new RequestCoder();
		// Strings written with true must be read with getUnicodeString, and strings written with
		// false with getString.
		c.addString("基金ab", true);
		c.addString("{\"n\":\"示例\"}", false);
		// A null string reads back as "" in both forms.
		c.addString(null, false);
		c.addString(null, true);
		c.addShort((short) 2);
		c.addString("r1", false);
		c.addString("r2", false);
		c.addLong64(-5L);
		ResponseDecoder r = new ResponseDecoder(c.getData());
		assertEquals("基金ab", r.getUnicodeString());
		assertEquals("{\"n\":\"示例\"}", r.getString());
		assertEquals("", r.getString());
		assertEquals("", r.getUnicodeString());
		assertEquals(2, r.getShort());
		assertEquals("r1", r.getString());
		assertEquals("r2", r.getString());
		assertEquals(-5L, r.getLong());
		assertArrayEquals(new byte[0], new RequestCoder().getData());

		RequestCoder u = new RequestCoder();
		u.addString("基金", true);
		// A mismatched reader gives a different string, so both ends must use the same flag.
		assertNotEquals("基金", new ResponseDecoder(u.getData()).getString());
		// Every value in r has already been read, so one more read throws ProtocolParserException.
		try {
			r.getString();
			fail("read past the end");
		} catch (ProtocolParserException expected) {
		}
	}

	@Test
	public void coderIsFoundByEntityName() throws Exception {
		QueryHomeTotal home = new QueryHomeTotal(1);
		home.custNo = "C1";
		assertEquals("C1", new ResponseDecoder(AProtocolCoder.encodeProtocol(home)).getString());

		UsersAssetsInfo assets = new UsersAssetsInfo(1);
		// Three reply strings; the assertions show the first becomes totalvalue and the third
		// fundmarketvalue.
		RequestCoder reply = new RequestCoder();
		reply.addString("3.00", false);
		reply.addString("1.00", false);
		reply.addString("2.00", false);
		assets.setReceiveData(reply.getData());
		AProtocolCoder.decodeProtocol(assets);
		assertEquals("3.00", assets.totalvalue);
		assertEquals("2.00", assets.fundmarketvalue);
	}
}
