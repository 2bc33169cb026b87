package com.ty.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GZIP {

	/**
	 * 解压 gzip 数据
	 */
	public static byte[] inflate(byte[] gdata) throws IOException {
		return Tool.getBytesFromInput(new GZIPInputStream(new ByteArrayInputStream(gdata)));
	}
}
