package com.evnenia.vedicmantrawillpower.util;

/**
 * Part of the in-app billing stand-in (see IabHelper): the items owned. The stand-in's inventory
 * is always empty, as nothing is bought from a store here.
 */
public class Inventory {
}
