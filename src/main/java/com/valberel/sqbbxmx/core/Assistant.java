package com.valberel.sqbbxmx.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * 游戏助手
 */
public final class Assistant {
	
	private Assistant() { }
	
	private static final Random ran = new Random();
	
	/**
	 * 判断两个线段是否重叠
	 * @param o1 线段一起始点
	 * @param len1 线段一长度
	 * @param o2 线段二起始点
	 * @param len2 线段二长度
	 * @return true线段重叠，否则相反
	 */
	public static boolean overlap(int o1,int len1, int o2,int len2) {
		if (o1 <= o2)
			return o2 <= o1 + len1;
		else
			return o1 <= o2 + len2;
	}
	
	/**
	 * 判断点是否在矩形内
	 * @param x 点的x
	 * @param y 点的y
	 * @param rx 矩形起始点x
	 * @param ry 矩形起始点y
	 * @param w 矩形宽度
	 * @param h 矩形高度
	 * @return true在矩形区域内，否则相反
	 */
	public static boolean insideRect(int x, int y, int rx, int ry, int w, int h) {
		return x >= rx && x <= rx + w && y >= ry && y <= ry + h;
	}
	
	/**
	 * 判断点是否在圆内
	 * @param x 点的x
	 * @param y 点的y
	 * @param cx 圆点x
	 * @param cy 圆点y
	 * @param ra 圆的半径
	 * @return true在圆内，否则相反
	 */
	public static boolean insideCircle(int x, int y, int cx, int cy, int ra) {
		int _x = x - cx;
		int _y = y - cy;
		return _x * _x + _y * _y <= ra * ra;
	}
	
	/**
	 * 判断点是否在三角形内
	 */
	public static boolean insideTriangle(int x, int y, int aX, int aY, int bX,
			int bY, int cX, int cY) {
		float abp = getTriangleArea(x, y, aX, aY, bX, bY), 
		acp = getTriangleArea(x, y, aX, aY, cX, cY), 
		bcp = getTriangleArea(x, y, bX, bY, cX, cY);
		// 保证点在三角形内部
		float sum = (abp + acp + bcp);
		return sum > 0
				&& getTriangleArea(aX, aY, bX, bY, cX, cY) == sum;
	}
	
	/**
	 * 获取三角形区域像素
	 */
	public static float getTriangleArea(int aX, int aY, int bX, int bY,
			int cX, int cY) {
		return Math.abs(aX * bY + bX * cY + cX * aY - bX * aY - cX * bY
				- aX * cY) / 2f;
	}
	
	/**
	 * 获取区间内随机数
	 */
	public static int getRandomInt(int min, int max) throws IllegalArgumentException {
		return getRandomInt(min, max, ran);
	}
	
	/**
	 * 获取区间内随机数
	 * @param min 最小值
	 * @param max 最大值
	 * @param ran 随机数源
	 * @return 区间内随机数
	 * @throws IllegalArgumentException
	 */
	public static int getRandomInt(int min, int max, Random ran) throws IllegalArgumentException {
		if (max < min) {
			throw new IllegalArgumentException();
		}
		return max - Math.abs(ran.nextInt()) % (max - min + 1);
	}
	
	/**
	 * 获取指定概率的真假
	 * @param n 分子
	 * @param d 分母
	 */
	public static boolean getRandom(int n, int d) {
		return getRandom(n, d, ran);
	}
	
	/**
	 * 获取指定概率的真假
	 * @param n 分子
	 * @param d 分母
	 * @param ran 随机数源
	 */
	public static boolean getRandom(int n, int d, Random ran) {
		return n * d >= 0 && Math.abs(ran.nextInt()) % d < Math.abs(n);
	}
	
	/**
	 * 获取数字位数
	 */
	public static int getDigit(long n) {
		long p = 10;
		for (int i = 1; i < 19; i++) {
			if (n < p) {
				return i;
			} else {
				p *= 10;
			}
		}
		
		return 19;
	}
	
	/**
	 * 0x字符串转long
	 * @param numStr 0x字符串
	 * @return （支持16位）long
	 */
	public static long hexStringToLong(String numStr) throws IllegalArgumentException {
		long result = 0;
		
		int len = numStr.length();
		
		// 字符串长度为 3 - 18，且以0x或0X开头
		if (len < 3 || len > 18
				|| !(numStr.startsWith("0x") || numStr.startsWith("0X"))) {
			throw new IllegalArgumentException();
		}
		
		for (int i = len - 1, k = 0; i > 1; i--, k++) {
			result += (long) Character.digit(numStr.charAt(i), 16) << (k << 2);
		}
		
		return result;
	}
	
	/**
	 * 智能处理输入流并返回二进制数组
	 * @param input 输入流
	 * @return 二进制数组
	 * @throws IOException
	 */
	public static byte[] inputStreamToBytes(InputStream input) throws IOException {
		byte[] data = new byte[0x400];
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		
		try {
			int len;
			while ((len = input.read(data)) != -1) {
				output.write(data, 0, len);
			}
		} finally {
			if (input != null) {
				input.close();
			}
			output.close();
		}
		return output.toByteArray();
	}
	
	/**
	 * 用二进制数据创建DataInputStream
	 * @param data 数据数组
	 * @param offset 偏移
	 * @param length 长度
	 * @return 新DataInputStream
	 */
	public static DataInputStream bytesToDataInputStream(byte[] data, int offset, int length) {
		return new DataInputStream(new ByteArrayInputStream(data, offset, length));
	}
	
	/**
	 * 用二进制数据创建DataInputStream
	 * @param data 数据数组
	 * @return 新DataInputStream
	 */
	public static DataInputStream bytesToDataInputStream(byte[] data) {
		return bytesToDataInputStream(data, 0, data.length);
	}
	
	/**
	 * 从Android Assets读取资源并获取输入流
	 * @param context 上下文
	 * @param fileName 文件名
	 * @return Android Assets输入流
	 * @throws IOException
	 */
	public static InputStream getResourceAsStreamFromAssets(Context context, String fileName) throws IOException {
		return context.getAssets().open(fileName);
	}
	
	public static void readTxtFile(String filePath) {
		try {
			String encoding = "GBK";
			File file = new File(filePath);
			if (file.isFile() && file.exists()) {
				InputStreamReader read = new InputStreamReader(
				new FileInputStream(file), encoding);
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					System.out.println(lineTxt);
				}
				read.close();
			} else {
				System.out.println("找不到指定的文件");
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
	}
}
