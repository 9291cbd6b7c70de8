// Stand-in for Minecraft: Box, an axis-aligned bounding box.
package net.minecraft;

import java.util.Optional;

/**
 * Turns two corners into min and max per axis, then gives the centre, grown copies, overlap and
 * containment tests, squared distance to a point, and where a segment from a to b first enters the
 * box.
 */
public class class_238 {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
	}

	public class_238(class_2338 p) { this(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1); }

	public class_243 method_1005() { return new class_243((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
	public class_238 method_1014(double d) { return new class_238(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

	/** Grows the box toward the vector's direction. */
	public class_238 method_18804(class_243 v) {
		double x = v.field_1352, y = v.field_1351, z = v.field_1350;
		return new class_238(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0),
				maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
	}

	public boolean intersects(class_238 o) {
		return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
	}

	public boolean contains(class_243 v) {
		return v.field_1352 >= minX && v.field_1352 < maxX && v.field_1351 >= minY && v.field_1351 < maxY
				&& v.field_1350 >= minZ && v.field_1350 < maxZ;
	}

	/** Squared distance from the point to the nearest point of the box. */
	public double squaredMagnitude(class_243 v) {
		double dx = Math.max(Math.max(minX - v.field_1352, v.field_1352 - maxX), 0);
		double dy = Math.max(Math.max(minY - v.field_1351, v.field_1351 - maxY), 0);
		double dz = Math.max(Math.max(minZ - v.field_1350, v.field_1350 - maxZ), 0);
		return dx * dx + dy * dy + dz * dz;
	}

	/** Where the segment from a to b first enters the box (slab method), if it does. */
	public Optional<class_243> method_992(class_243 a, class_243 b) {
		double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
		double[] s = {a.field_1352, a.field_1351, a.field_1350};
		double[] d = {b.field_1352 - s[0], b.field_1351 - s[1], b.field_1350 - s[2]};
		double enter = 0, exit = 1;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-9) {
				if (s[i] < lo[i] || s[i] > hi[i]) return Optional.empty();
				continue;
			}
			double t1 = (lo[i] - s[i]) / d[i], t2 = (hi[i] - s[i]) / d[i];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		return enter <= exit ? Optional.of(a.method_1019(b.method_1020(a).method_1021(enter))) : Optional.empty();
	}
}
