package com.talretra.lifehueapp;

/**
 * Holds the package's own permission name as a constant. The string must match the declared
 * permission.
 */
public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.talretra.lifehueapp.permission.C2D_MESSAGE";
	}
}
