// Stand-in for DataFixerUpper's DynamicOps, a marker.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
