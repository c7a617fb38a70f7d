/*
 * Afinal entity bound to the question table; it declares no fields.
 */
package com.renbevan.onebaby.db.model;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "question")
public class Question {
}
