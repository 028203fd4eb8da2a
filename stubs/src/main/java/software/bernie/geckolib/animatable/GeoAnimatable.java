// Stand-in for GeckoLib 4 GeoAnimatable: an object GeckoLib animates.
package software.bernie.geckolib.animatable;

public interface GeoAnimatable {
}
