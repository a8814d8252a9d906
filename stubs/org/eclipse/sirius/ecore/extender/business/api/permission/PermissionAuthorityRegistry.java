// Stand-in for Sirius.
package org.eclipse.sirius.ecore.extender.business.api.permission;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.resource.ResourceSet;

public class PermissionAuthorityRegistry {
    private static final PermissionAuthorityRegistry DEFAULT = new PermissionAuthorityRegistry();

    private final Map<ResourceSet, IPermissionAuthority> authorities = new HashMap<>();

    public static PermissionAuthorityRegistry getDefault() {
        return DEFAULT;
    }

    public IPermissionAuthority getPermissionAuthority(ResourceSet resourceSet) {
        // Creates one authority per resource set on first request; Sirius asks its permission
        // providers.
        return authorities.computeIfAbsent(resourceSet, key -> new IPermissionAuthority());
    }
}
