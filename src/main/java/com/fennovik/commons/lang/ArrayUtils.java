/*
 * Static helpers for int arrays. copyArray copies the same column range out of every row of a 2D
 * array into new rows. The getValue overloads read an element or a row and return a caller-given
 * fallback instead of throwing when the array is null or an index is out of range.
 */
package com.fennovik.commons.lang;

public class ArrayUtils {
	
	/**
	 * 复制二维数组 
	 * @param srcArray
	 * @param startIndex 开始复制位置,第二维相对于srcArray的索引值
	 * @param copyCount 需要复制的数据的长度
	 * @return 参数不符合规定、返回null、其它返回新数组 
	 */
	public static int[][] copyArray(int[][] srcArray ,int startIndex ,int copyCount){
		int[][] resultArray = null ;
		if (srcArray!=null&&srcArray[0]!=null) {
			// The result is allocated before startIndex is checked, so an out-of-range start
			// discards it and null is returned.
			resultArray = new int[srcArray.length][];
			if (startIndex<=srcArray[0].length) {
				//修正参数
				if ((startIndex+copyCount)>srcArray[0].length) {
					// Row 0's length is the width for all rows; for example, width 5, startIndex 3
					// and copyCount 4 clamp to 2, so each row gets source columns 3 and 4, and
					// startIndex 5 gives empty rows.
					copyCount = srcArray[0].length-startIndex;
				}
				for (int i = 0; i < srcArray.length ; i++) {
					resultArray[i] = new int[copyCount];
					System.arraycopy(srcArray[i], startIndex, resultArray[i], 0, copyCount);
				}
			}else{
				//指针不合法
				resultArray = null ;
			}
		}
		return resultArray ;
	}

	/**
	 * 获得一维数组元素值
	 * @param array
	 * @param index
	 * @param ifBounds
	 * @return
	 */
	public static int getValue(final int[] array, int index, int ifBounds){
		// Null, negative or too-large indexes all map to ifBounds, so callers cannot tell a
		// missing element from a stored value equal to it.
		if(array == null || index < 0 || index >= array.length){
			return ifBounds;
		}
		return array[index];
	}
	public static float getValue(final float[] array, int index, float ifBounds){
		if(array == null || index < 0 || index >= array.length){
			return ifBounds;
		}
		return array[index];
	}
	public static String getValue(final String[] array, int index, String ifBounds){
		if(array == null || index < 0 || index >= array.length){
			return ifBounds;
		}
		return array[index];
	}
	
	/**
	 * 获得二维数组元素值
	 * @param array
	 * @param rowIndex
	 * @param colIndex
	 * @param ifBounds
	 * @return
	 */
	public static int getValue(final int[][] array, int rowIndex, int colIndex, int ifBounds){
		// The order of these checks matters: array and row nullness are tested before their
		// lengths are read, and each jagged row is checked against its own length.
		if(array == null 
		|| rowIndex < 0 || colIndex < 0 
		|| rowIndex >= array.length
		|| array[rowIndex] == null 
		|| colIndex >= array[rowIndex].length){
			return ifBounds;
		}
		return array[rowIndex][colIndex];
	}
	public static int[] getValue(int[][] src, int index1, int[] defaultValue){
		if(src == null || index1 < 0 || index1 >= src.length || src[index1] == null){
			return defaultValue;
		}
		// The stored row itself is returned, so writes through it change src.
		return src[index1];
	}
}
