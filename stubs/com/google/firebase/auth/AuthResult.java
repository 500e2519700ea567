/*
 * Stand-in for Firebase Authentication (not served here): what a sign-up or sign-in task gives.
 * The app reads nothing from it, so it has no members.
 */
package com.google.firebase.auth;

/**
 * No members here, unlike the real AuthResult, which offers getUser and getAdditionalUserInfo.
 */
public interface AuthResult {
}
