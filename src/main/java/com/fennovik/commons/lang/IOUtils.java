/*
 * Moves text between strings and streams in 1 KB chunks, using the platform default charset both
 * ways. Any IOException is logged through the shared Logger instead of being thrown. Each method
 * closes the stream it was given in finally, so the stream cannot be reused afterwards.
 */
package com.fennovik.commons.lang;

import com.fennovik.commons.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	private static Logger log = Logger.getLogger();

	/**
	 * 读取文件数据到内存
	 * @param ins - <code>InputStream</code> 输入文件流  
	 * @return 返回读取的文件数据，无数据时返回空字符
	 */
	public final static String readString(InputStream ins) {
		// A null stream and a failed read both yield an empty string, so callers cannot tell them
		// from empty data.
		if(ins == null) return "";
		BufferedInputStream buffIns = null;
		try {
			buffIns = new BufferedInputStream(ins);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffByte = new byte[1024];
			int len = 0;
			while((len = buffIns.read(buffByte)) != -1) {
				baos.write(buffByte, 0, len);
			}
			// The collected bytes are decoded with the platform default charset.
			return baos.toString();
		} catch(IOException ioe) {
			log.e("IOUtils", ioe.getMessage(), ioe);
		} finally {
			if(buffIns != null) {
				try {
					// Closing the buffered wrapper also closes ins.
					buffIns.close();
				} catch(IOException ioe) {
					log.e("IOUtils", ioe.getMessage(), ioe);
				}
			}
		}
		return "";
	}

	/**
	 * 写入文件数据到文件
	 * @param text - <code>String</code> 文本数据  
	 * @param outs - <code>OutputStream</code> 输出文件流  
	 */
	public final static void writeString(String text, OutputStream outs) {
		BufferedOutputStream buffOuts = null;
		try {
			buffOuts = new BufferedOutputStream(outs);
			// Leading and trailing whitespace is trimmed before encoding, so it is never written.
			ByteArrayInputStream bais = new ByteArrayInputStream(text.trim().getBytes());
			byte[] buffByte = new byte[1024];
			int len = 0;
			while((len = bais.read(buffByte)) != -1) {
				buffOuts.write(buffByte, 0, len);
			}
		} catch(IOException ioe) {
			log.e("IOUtils", ioe.getMessage(), ioe);
		} finally {
			if(buffOuts != null) {
				try {
					// Closing flushes the last partly filled buffer; without it, up to 8 KB of
					// data could stay unwritten. It also closes outs.
					buffOuts.close();
				} catch (IOException ioe) {
					log.e("IOUtils", ioe.getMessage(), ioe);
				}
			}
		}
	}
}
