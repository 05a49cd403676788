package com.melvizo.robolectric;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (tests only) for the natives of libGDX's Matrix4 that camera, batch and hit testing
 * use: mul, inv and prj, in Java. Matrices are 4x4, column-major (element row r, column c at
 * c * 4 + r).
 */
@Implements(Matrix4.class)
public class ShadowMatrix4 {

	/**
	 * a = a x b.
	 */
	@Implementation
	protected static void mul(float[] a, float[] b) {
		float[] result = new float[16];
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 4; r++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += a[k * 4 + r] * b[c * 4 + k];
				}
				result[c * 4 + r] = sum;
			}
		}
		System.arraycopy(result, 0, a, 0, 16);
	}

	/**
	 * Inverts the matrix in place (Gauss-Jordan); false, and unchanged, when it has no inverse.
	 */
	@Implementation
	protected static boolean inv(float[] values) {
		double[][] m = new double[4][8];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				m[r][c] = values[c * 4 + r];
			}
			m[r][4 + r] = 1;
		}
		for (int col = 0; col < 4; col++) {
			int pivot = col;
			for (int r = col + 1; r < 4; r++) {
				if (Math.abs(m[r][col]) > Math.abs(m[pivot][col])) {
					pivot = r;
				}
			}
			if (m[pivot][col] == 0) {
				return false;
			}
			double[] swap = m[pivot];
			m[pivot] = m[col];
			m[col] = swap;
			double scale = m[col][col];
			for (int c = 0; c < 8; c++) {
				m[col][c] /= scale;
			}
			for (int r = 0; r < 4; r++) {
				if (r != col && m[r][col] != 0) {
					double factor = m[r][col];
					for (int c = 0; c < 8; c++) {
						m[r][c] -= factor * m[col][c];
					}
				}
			}
		}
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				values[c * 4 + r] = (float) m[r][4 + c];
			}
		}
		return true;
	}

	/**
	 * Projects the point (vec[0], vec[1], vec[2]) through the matrix, dividing by w.
	 */
	@Implementation
	protected static void prj(float[] mat, float[] vec) {
		float x = vec[0], y = vec[1], z = vec[2];
		float w = mat[3] * x + mat[7] * y + mat[11] * z + mat[15];
		vec[0] = (mat[0] * x + mat[4] * y + mat[8] * z + mat[12]) / w;
		vec[1] = (mat[1] * x + mat[5] * y + mat[9] * z + mat[13]) / w;
		vec[2] = (mat[2] * x + mat[6] * y + mat[10] * z + mat[14]) / w;
	}
}
