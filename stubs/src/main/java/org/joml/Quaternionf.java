// Stand-in for JOML Quaternionf: a rotation, carried but not computed by the stand-in renderer.
package org.joml;

public class Quaternionf {
}
