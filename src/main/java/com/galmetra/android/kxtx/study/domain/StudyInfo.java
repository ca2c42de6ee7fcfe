/*
 * Empty domain type with no fields or behaviour.
 */
package com.galmetra.android.kxtx.study.domain;

public class StudyInfo {
}
