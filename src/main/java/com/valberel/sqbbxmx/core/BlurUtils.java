package com.valberel.sqbbxmx.core;

public class BlurUtils {
}
