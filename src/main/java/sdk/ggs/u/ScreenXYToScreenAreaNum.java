/*
 * Maps a point to one of nine 3x3 grid cells, numbered row by row from 0 to 8.
 */
package sdk.ggs.u;

/**
 * 
 *   <p>描述：屏幕坐标转换为自定义区域编号</p>
 */
public class ScreenXYToScreenAreaNum {
	public int getScreenAreaNum(int ptx, int pty, int width, int height) {
		int areaNum = 0;
		if (width > 0 && height > 0) {
			int nXCellCount = 3, nYCellCount = 3;
			int xCellLength = width / nXCellCount;
			int yCellLength = height / nYCellCount;
			int xAreaNum = ptx / xCellLength;
			int yAreaNum = pty / yCellLength;
			// Width 100 gives 33-pixel cells, so x 99 yields 3, which is clamped to column 2.
			xAreaNum = xAreaNum >= nXCellCount ? nXCellCount - 1 : xAreaNum;
			yAreaNum = yAreaNum >= nYCellCount ? nYCellCount - 1 : yAreaNum;
			areaNum = yAreaNum * nXCellCount + xAreaNum;
		}
		return areaNum;
	}
}
