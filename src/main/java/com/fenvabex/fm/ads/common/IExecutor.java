package com.fenvabex.fm.ads.common;

/**
 * Type of an ad module's executor; ModuleManager holds one and casts it to the platform's class.
 */
public interface IExecutor {
}
