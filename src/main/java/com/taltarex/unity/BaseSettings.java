package com.taltarex.unity;

/**
 * Base of Settings; nothing reads a member of it.
 */
public class BaseSettings 
{
}
