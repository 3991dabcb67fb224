/*
 * Pairs one resource type id with one action id; both are primitive, so neither can be null.
 */
package com.valdetra.userManagement.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ResourceTypeAction {
    private long resourceTypeId;
    private long actionId;
}
