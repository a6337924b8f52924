/*
 * Basic group record whose equality and hash depend only on ID, so copies with different names or
 * roles compare equal.
 */
package com.brilabex.garvivo.common.model;

public class Group {
	public long ID;
	public String Code;
	public String Name;
	public MemberRole Role;

	@Override
	public boolean equals(Object o) {
		return o instanceof Group && ((Group) o).ID == ID;
	}

	@Override
	public int hashCode() {
		return Long.valueOf(ID).hashCode();
	}

	/**
	 * Returns the name of the group
	 */
	public String toString() {
		return Name;
	}

}
