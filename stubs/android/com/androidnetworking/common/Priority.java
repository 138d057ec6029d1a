/*
 * Stand-in for Fast Android Networking's request priority (see AndroidNetworking). Requests run
 * in the order they are made, whatever their priority.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
