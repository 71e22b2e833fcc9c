/*
 * Optional profile strings, web and bio, carried inside UserModel.
 */
package net.dalvavio.klse.rest;

public class UserProfile {
	public String web;
	public String bio;
}
