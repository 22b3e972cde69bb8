package org.apache.thrift.a;

public interface b {
	/**
	 * S is inferred at each call site, so callers choose the subtype.
	 */
	public <S extends a_2> S a();
}
