/*
 * Manages action definitions through ActionRepository, converting between the Action DTO and
 * ActionEntity in both directions. Adds return the generated id, updates overwrite type,
 * needResourceId and description on a stored row, and reads come by id, by type, or as a full
 * list. Failures surface as UserManagementException, except in the two getAction variants, which
 * have no catch of their own.
 */
package com.valdetra.userManagement.service;

import com.valdetra.userManagement.dto.Action;
import com.valdetra.userManagement.dto.UserManagementException;
import com.valdetra.userManagement.entity.ActionEntity;
import com.valdetra.userManagement.repository.ActionRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActionService {
    @Autowired
    private ActionRepository actionRepository;

    @Transactional
    public long addAction(Action action) throws UserManagementException{
        try {
            ActionEntity actionEntity = createActionEntity(action);
            // The id comes from the entity returned by save, so it is the one that persistence
            // assigned.
            return actionRepository.save(actionEntity).getId();
        } catch (UserManagementException e) {
            throw e;
        } catch (Exception e) {
            throw new UserManagementException("0110017", "Something is wrong. Can't add action.", e);
        }
    }

    @Transactional
    public void updateAction(Action action) throws UserManagementException{
        try {
            // A missing id is rejected before loading; the row is then fetched again with a second
            // findById.
            if (!actionRepository.findById(action.getId()).isPresent())
                throw new UserManagementException("0110017", "action with this id not exist.");
            ActionEntity actionEntity = actionRepository.findById(action.getId()).get();
            // All three fields are replaced, so a null description in the request clears the
            // stored one.
            actionEntity.setType(action.getType());
            actionEntity.setNeedResourceId(action.isNeedResourceId());
            actionEntity.setDescription(action.getDescription());
            actionRepository.save(actionEntity);
        }catch (UserManagementException e){
            throw e;
        }catch (Exception e){
            throw new UserManagementException("0110017", "Something is wrong. Can't update action.", e);
        }

    }

    @Transactional
    public void removeAction(long actionId) throws UserManagementException{
        try {
            // Any exception from the delete is wrapped with code 0110030 and its cause attached.
            actionRepository.deleteById(actionId);
        }catch (Exception e){
            throw new UserManagementException("0110030", "Something is wrong. Can't remove action.", e);
        }

    }
    @Transactional
    public Action getAction(long actionId) throws UserManagementException{
        // An unknown id throws, whereas lookup by type returns null; repository errors here
        // propagate unwrapped because there is no catch.
        if (actionRepository.findById(actionId).isPresent()) {
            ActionEntity actionEntity = actionRepository.findById(actionId).get();
            return createAction(actionEntity);
        }else
            throw new UserManagementException("0110017", "action with this id not exist.");
    }
    @Transactional
    public Action getAction(String type) throws UserManagementException{
        // Only the first row with this type is used if several share it.
        ActionEntity actionEntity = actionRepository.findFirstByType(type);
        if (actionEntity == null)
            return null;
        else
        return createAction(actionEntity);
    }
    @Transactional
    public List<Action> getAllAction() throws UserManagementException{
        try {
            return actionRepository.findAll().stream().map(this::createAction).collect(Collectors.toList());
        }catch (Exception e){
            throw new UserManagementException("100001", "Something is wrong.");
        }
    }

    private ActionEntity createActionEntity(Action action) throws UserManagementException{
        // Type is the only required field; a null description is stored as is.
        if (action.getType() == null)
            throw new UserManagementException("101001", "action must have type.");
        ActionEntity actionEntity = new ActionEntity();
        actionEntity.setType(action.getType());
        actionEntity.setNeedResourceId(action.isNeedResourceId());
        actionEntity.setDescription(action.getDescription());
        return actionEntity;
    }

    private Action createAction(ActionEntity actionEntity){
        return new Action(actionEntity.getId(), actionEntity.getType(), actionEntity.isNeedResourceId(), actionEntity.getDescription());
    }
}
