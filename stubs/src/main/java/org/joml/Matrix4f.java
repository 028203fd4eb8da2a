// Stand-in for JOML Matrix4f: a pose matrix, carried but not computed by the stand-in renderer.
package org.joml;

public class Matrix4f {
}
