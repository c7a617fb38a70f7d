/*
 * Reads an input stream to its end and decodes the bytes as UTF-8. A null stream or a read failure
 * gives an empty string.
 */
package com.renbevan.onebaby.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流
 */
public class InputStreamUtils {

	/**
	 * The constructor is private, so the class is used only through its static method.
	 */
	private InputStreamUtils() {
	}

	/**
	 * 输入流转化为字符串
	 * 
	 * @param inStream
	 * @return string
	 */
	public static String InputStream2String(InputStream inStream) {
		String result = "";

		if (null != inStream) {
			ByteArrayOutputStream outStream = null;
			try {
				// 创建一个Buffer字符串
				byte[] buffer = new byte[1024];
				// 每次读取的字符串长度，如果为-1，代表全部读取完毕
				int len = 0;
				// 先收集全部字节，再统一按 UTF-8 解码，避免多字节字符被截断
				outStream = new ByteArrayOutputStream();
				// read returns the number of bytes it filled, which can be below 1024, so only
				// that many are copied.
				while (-1 != (len = inStream.read(buffer))) {
					outStream.write(buffer, 0, len);
				}

				result = outStream.toString("UTF-8");
			} catch (IOException e) {
				// 读取失败时返回空字符串
			} finally {

				// The stream is closed here even after a failure, so the caller cannot read from
				// it afterward.
				if (null != inStream) {
					try {
						inStream.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return result;
	}
}
