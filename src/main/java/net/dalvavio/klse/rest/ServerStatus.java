package net.dalvavio.klse.rest;

/**
 * Stored in watchlist_name.server_status. sync selects rows by these numbers, so changing one
 * strands rows already saved with the old value.
 */
public class ServerStatus {
	// Server ID is unknown. Needs to create.
	public static int PENDING_CREATE = 0;
	
	// Successfully created and has a server ID.
	public static int CREATED = 1;	
	
	// Has an update which is not synced with server.
	public static int PENDING_UPDATE = 10;
	
	// Successfully updated.
	public static int UPDATED = 11;
	
	// User wants to delete.
	public static int PENDING_DELETE = 20;
	
	// Successfully deleted from server.
	public static int DELETED = 21;
}
