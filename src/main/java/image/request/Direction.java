/*
 * Fifteen plain constants naming parts of a rectangle: the whole, four corners, four edges, four
 * OTHER_ corners and two diagonals. No fields or methods are attached, so each use site gives them
 * meaning.
 */
package image.request;

public enum Direction {
    /**
     * 全部矩形框
     */
    ALL,
    /**
     * 左上角
     */
    LEFT_TOP,
    /**
     * 右上角
     */
    RIGHT_TOP,
    /**
     * 左下角
     */
    LEFT_BOTTOM,
    /**
     * 右下角
     */
    RIGHT_BOTTOM,
    /**
     * 上边框
     */
    TOP,
    /**
     * 下边框
     */
    BOTTOM,
    /**
     * 左边框
     */
    LEFT,
    /**
     * 右边框
     */
    RIGHT,
    OTHER_LEFT_TOP,
    OTHER_RIGHT_TOP,
    OTHER_LEFT_BOTTOM,
    OTHER_RIGHT_BOTTOM,
    /**
     * 对角线方向：左上角-右下角，右上角-左下角
     */
    DIAGONAL_FROM_LEFT_TOP,
    DIAGONAL_FROM_RIGHT_TOP,
}
