// Stand-in for ItemPhysic Guns: a plain stand-in written for this project, not the host's code.
package ru.lavafrai.svogame.itemphysicguns;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public record ItemTransform(Vector3f translation, Quaternionf rotation, Vector3f scale) {}
