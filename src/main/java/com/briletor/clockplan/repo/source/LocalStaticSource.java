/*
 * Empty interface that LocalStaticSourceImpl implements; it declares no methods.
 */
package com.briletor.clockplan.repo.source;

public interface LocalStaticSource {
}
