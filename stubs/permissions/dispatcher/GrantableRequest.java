package permissions.dispatcher;

/** Stand-in for PermissionsDispatcher's GrantableRequest, not served here: the step to run once a permission is granted. */
public interface GrantableRequest {
    void grant();
}
