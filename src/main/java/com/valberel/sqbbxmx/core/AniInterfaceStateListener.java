package com.valberel.sqbbxmx.core;

/**
 * Told by an AniInterface whenever one of its animations ends; isType names which one.
 */
public interface AniInterfaceStateListener {
	void end(AniInterface aniInterface);
}
