package org.apache.thrift.a;

public interface b {
	/**
	 * S is inferred at each call site, so callers choose the subtype.
	 */
	public <S extends org.apache.thrift.scheme.IScheme> S a();
}
